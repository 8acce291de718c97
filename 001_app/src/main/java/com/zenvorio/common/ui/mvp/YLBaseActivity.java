package com.zenvorio.common.ui.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A screen with a presenter P: P, named in the type argument, is made before the content (with
 * this screen when its constructor takes it); then the content from
 * {@link #onCreateContentView} is set and {@link #initView} runs.
 */
public abstract class YLBaseActivity<P> extends AppCompatActivity {
    protected P presenter;

    public abstract View onCreateContentView(LayoutInflater inflater);

    public abstract void initView(View contentView);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        View content = onCreateContentView(getLayoutInflater());
        setContentView(content);
        initView(content);
    }

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    private P createPresenter() {
        Class<?> current = getClass();
        while (current != null && current.getSuperclass() != YLBaseActivity.class) {
            current = current.getSuperclass();
        }
        if (current == null) {
            return null;
        }
        Type superclass = current.getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            return null;
        }
        Type argument = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        if (!(argument instanceof Class)) {
            return null;
        }
        try {
            for (Constructor<?> constructor : ((Class<?>) argument).getDeclaredConstructors()) {
                Class<?>[] parameters = constructor.getParameterTypes();
                if (parameters.length == 1 && parameters[0].isInstance(this)) {
                    constructor.setAccessible(true);
                    return (P) constructor.newInstance(this);
                }
            }
            Constructor<?> constructor = ((Class<?>) argument).getDeclaredConstructor();
            constructor.setAccessible(true);
            return (P) constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Cannot create presenter " + argument, e);
        }
    }
}
