/*
 * Common FragmentActivity parent for the app's screens; it adds no behaviour of its own.
 */
package com.norradex.base.ui.activity;

import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
