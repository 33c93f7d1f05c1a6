/*
 * Declares an activity with no behaviour beyond what BaseActivity provides.
 */
package com.vellador.xxm.ui.rank.activity;

import com.vellador.xxm.base.activity.BaseActivity;

public class MyGradeActivity extends BaseActivity{
}
