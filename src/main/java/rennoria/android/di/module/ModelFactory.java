/*
 * Supplies a RennoriaModel from ModelModule and rejects a null result.
 */
package rennoria.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rennoria.android.mvp.model.RennoriaModel;

public final class ModelFactory implements Factory<RennoriaModel> {
  private ModelModule modelModule;
  
  @Override
  public RennoriaModel get() {
    return provideModel();
  }
  
  public RennoriaModel provideModel() {
    return Preconditions.checkNotNull(
        modelModule.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  /**
   * Unlike the create methods of the other factories, this returns a model, not a factory. Each
   * call yields a new RennoriaModelImpl without injecting its API or storage.
   */
  public static RennoriaModel create(ModelModule modelModule) {
    return Preconditions.checkNotNull(
        modelModule.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
