package app.reader.core.util.manager;

import android.content.Context;

import com.evveza.common.database.DefaultKV;

/**
 * The reader's chosen sex (type, id and display name) as kept in the default store; init loads
 * it once the store is ready.
 */
public class SexInfoHolder {
    private static final String TAG = "SexInfoHolder";
    public static final String KEY_SEX_TYPE = "sex_type";
    public static final String KEY_SEX_ID = "sex_id";
    public static final String KEY_SEX_NAME = "sex_type_name";

    private static volatile SexInfoHolder instance;

    private String sexType = "";
    private String sexId = "";
    private String sexName = "";

    public static SexInfoHolder getInstance() {
        if (instance == null) {
            synchronized (SexInfoHolder.class) {
                if (instance == null) {
                    instance = new SexInfoHolder();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context) {
        DefaultKV kv = DefaultKV.getInstance(context);
        sexType = String.valueOf(kv.getValue(KEY_SEX_TYPE, ""));
        sexId = String.valueOf(kv.getValue(KEY_SEX_ID, ""));
        sexName = String.valueOf(kv.getValue(KEY_SEX_NAME, ""));
    }

    public String getSexType() {
        return sexType;
    }

    public String getSexId() {
        return sexId;
    }

    public String getSexName() {
        return sexName;
    }
}
