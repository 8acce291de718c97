package com.evveza.adreader.activity.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

// BaseActivity.onCreate is native (the app protector's code, which does not ship): under Robolectric
// it only hands on to FragmentActivity.onCreate, as every subclass's super call expects.
@Implements(BaseActivity.class)
public class ShadowBaseActivity extends ShadowActivity {
    @RealObject
    private BaseActivity activity;

    @Implementation
    public void onCreate(Bundle savedInstanceState) throws Throwable {
        MethodHandles.privateLookupIn(BaseActivity.class, MethodHandles.lookup())
                .findSpecial(FragmentActivity.class, "onCreate", MethodType.methodType(void.class, Bundle.class),
                        BaseActivity.class)
                .invoke(activity, savedInstanceState);
    }
}
