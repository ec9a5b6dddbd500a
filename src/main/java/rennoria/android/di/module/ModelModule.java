/*
 * Creates a new RennoriaModelImpl, with no fields injected, each time a model is requested.
 */
package rennoria.android.di.module;

import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.model.RennoriaModelImpl;

public class ModelModule {

    RennoriaModel provideModel() {
        return new RennoriaModelImpl();
    }
}
