package ch.belbelio.android.dagger;

import dagger.internal.Factory;

import javax.annotation.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BelbelioApplicationModule_ProvidesBelbelioVersionCodeFactory implements Factory<Integer> {
  /** Version code of this build, as declared in the app's manifest (android:versionCode). */
  public static final int BELBELIO_VERSION_CODE = 1;

  @Override
  public Integer get() {
    return BELBELIO_VERSION_CODE;
  }

  public static final class InstanceHolder {
    public static final BelbelioApplicationModule_ProvidesBelbelioVersionCodeFactory INSTANCE = new BelbelioApplicationModule_ProvidesBelbelioVersionCodeFactory();
  }
}
