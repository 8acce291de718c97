/*
 * Stores two integer settings, price and value, in the ConfigCenter key-value store under the
 * table name "app_video_free_cfg". The constructor sets both to 0. loadMulti reads the stored
 * values back into the fields, and saveMulti writes the fields out. Each setter updates its field
 * and also writes to the store straight away, so a single set needs no saveMulti call. toString
 * renders the object as Gson JSON.
 */
package com.zenvorio.data.conf.appconf;

import com.lrz.multi.Interface.IMultiClassData;
import com.lrz.multi.Interface.IMultiData;

import app.base.config.ConfigCenter;
import app.base.config.JsonUtil;
import app.module.data.conf.beans.AppVideoFreeConf;

final public class AppVideoFreeConfImp extends AppVideoFreeConf implements IMultiData, IMultiClassData<AppVideoFreeConf> {

    public AppVideoFreeConfImp() {
        price = 0;
        value = 0;
    }


    @Override
    public boolean isLazy() {
        return true;
    }


    @Override
    public String tableName() {
        return "app_video_free_cfg";
    }


    @Override
    public void loadMulti(boolean isDefMultiCfg) {
        // The current field value is the fallback, so a missing key leaves the constructor default
        // of 0. isDefMultiCfg is not read.
        price = ConfigCenter.INSTANCE.getStore().getInt(tableName(), "price", price);
        value = ConfigCenter.INSTANCE.getStore().getInt(tableName(), "value", value);
    }


    @Override
    public void saveMulti() {
        ConfigCenter.INSTANCE.getStore().putInt(tableName(), "price", price);
        ConfigCenter.INSTANCE.getStore().putInt(tableName(), "value", value);
    }


    @Override
    public String toString() {
        return JsonUtil.GSON.toJson(this);
    }


    @Override
    public int getPrice() {
        return price;
    }


    @Override
    public void setPrice(int price) {
        this.price = price;
        ConfigCenter.INSTANCE.getStore().putInt(tableName(), "price", price);
    }


    @Override
    public int getValue() {
        return value;
    }


    @Override
    public void setValue(int value) {
        this.value = value;
        ConfigCenter.INSTANCE.getStore().putInt(tableName(), "value", value);
    }


    /**
     * Copies through the setters, so each copied field is written to the store at once. A null
     * instance throws NullPointerException.
     */
    @Override
    public void saveByObj(AppVideoFreeConf instance) {
        AppVideoFreeConf obj = instance;
        setPrice(obj.getPrice());
        setValue(obj.getValue());
    }

}
