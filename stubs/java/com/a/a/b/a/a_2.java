// Stand-in for Moxy's AddToEndSingleStrategy (com.arellomobile.mvp.viewstate.strategy) under its short name.
package com.a.a.b.a;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

public class a_2 extends AddToEndSingleStrategy {
}
