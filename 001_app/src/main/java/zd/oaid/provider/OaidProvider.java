package zd.oaid.provider;

import android.content.Context;

import androidx.annotation.NonNull;

import zd.oaid.OaidCallback;

/**
 * OAID Acquisition Provider Abstract Class
 */
public abstract class OaidProvider {

    /**
     * Fetch OAID method
     *
     * @param context    Context
     * @param oaidRecord Callback receiving the result
     */
    public abstract void fetchOaid(@NonNull Context context, @NonNull OaidCallback oaidRecord);
}
