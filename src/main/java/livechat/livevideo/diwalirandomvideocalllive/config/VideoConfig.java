package livechat.livevideo.diwalirandomvideocalllive.config;

/** The video picked on the make-call screen, and where videos come from. */
public class VideoConfig {
    /**
     * Plain statics that tests reassign. videoName and videoFile stay null until a video is
     * picked.
     */
    public static String videoListUrl = "https://media-host.example/videos_newly/video_list.php";
    public static String videoHost = "https://media-host.example/videos_newly/videos/";
    /** The video's folder: its name without extension. */
    public static String videoName;
    /** The video's file name. */
    public static String videoFile;
}
