package app.module.data.conf.beans;

import java.io.Serializable;

public class AppVideoFreeConf implements Serializable {

    public int price;
    public int value;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
