// Stand-in for moxy-app-compat's MvpAppCompatDialogFragment under its short name: the served dialog fragment.
package com.a.a;

import com.arellomobile.mvp.MvpAppCompatDialogFragment;

public class c extends MvpAppCompatDialogFragment {
}
