/*
 * Gson model of the server's reply, filled by field name through reflection, so renaming a field
 * stops it from being parsed.
 */
package livechat.livevideo.diwalirandomvideocalllive.model;

/** The app's server's answer: {"status": true, "data": {"userId": 1, "opponentId": "2"}}. */
public class ApiResponse {
    /**
     * Boolean rather than boolean, so a reply without status leaves this null.
     */
    private Boolean status;
    private Data data;

    public Boolean getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int userId;
        /**
         * opponentId is a string, while userId is an int.
         */
        private String opponentId;

        public int getUserId() {
            return userId;
        }

        public String getOpponentId() {
            return opponentId;
        }
    }
}
