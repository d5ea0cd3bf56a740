package com.zalvidor.appbase.ui.activities;

/**
 * 顶部标签栏+Fragment容器的Activity,布局由子类提供
 */
public abstract class BaseTabActivity extends BaseAppCompatActivity {
}
