// Obfuscated name for Retrofit (the client): hands on to the real Retrofit with Gson; its
// services return b_2 calls.
package e;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class m {
    private final Retrofit retrofit;

    public m(String baseUrl) {
        retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new CallAdapter.Factory() {
                    @Override
                    public CallAdapter<?, ?> get(final Type type, Annotation[] annotations, Retrofit r) {
                        if (getRawType(type) != b_2.class) return null;
                        final Type body = getParameterUpperBound(0, (ParameterizedType) type);
                        return new CallAdapter<Object, b_2<Object>>() {
                            @Override
                            public Type responseType() {
                                return body;
                            }

                            @Override
                            public b_2<Object> adapt(Call<Object> call) {
                                return new b_2<>(call);
                            }
                        };
                    }
                })
                .build();
    }

    public <T> T a(Class<T> service) {
        return retrofit.create(service);
    }
}
