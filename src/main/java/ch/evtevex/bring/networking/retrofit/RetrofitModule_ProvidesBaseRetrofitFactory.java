package ch.evtevex.bring.networking.retrofit;

import dagger.internal.Factory;

import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.annotation.Generated;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://dagger.dev"
)
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RetrofitModule_ProvidesBaseRetrofitFactory implements Factory {
  @Override
  public Object get() {
    Retrofit.Builder builder = new Retrofit.Builder();
    // Calls are subscribed on the IO scheduler
    builder.addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()));
    builder.addConverterFactory(ScalarsConverterFactory.create());
    builder.baseUrl("https://api-testing.listapp.example/rest/");
    return builder.build();
  }

  public static final class InstanceHolder {
    public static final RetrofitModule_ProvidesBaseRetrofitFactory INSTANCE = new RetrofitModule_ProvidesBaseRetrofitFactory();
  }
}
