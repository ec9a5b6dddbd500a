// Stand-in for Moxy's MvpView (com.arellomobile.mvp) under its short name: the same marker.
package com.a.a;

import com.arellomobile.mvp.MvpView;

public interface i extends MvpView {
}
