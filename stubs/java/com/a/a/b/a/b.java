// Stand-in for Moxy's AddToEndStrategy (com.arellomobile.mvp.viewstate.strategy) under its short name.
package com.a.a.b.a;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class b extends AddToEndStrategy {
}
