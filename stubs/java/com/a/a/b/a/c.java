// Stand-in for Moxy's OneExecutionStateStrategy (com.arellomobile.mvp.viewstate.strategy) under its short name.
package com.a.a.b.a;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class c extends OneExecutionStateStrategy {
}
