package com.zalvidor.android.hangzhouminsu;

import com.zalvidor.appbase.BaseApplication;

/**
 * 项目Application
 */
public class RootApplication extends BaseApplication {
}
