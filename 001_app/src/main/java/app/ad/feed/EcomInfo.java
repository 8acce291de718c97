/*
 * Parses the ecom_info object out of an ad's media extra map into a budget flag and, only when
 * if_ecbudget is 1, a discount text. Any exception during parsing is printed and swallowed, so a
 * failed parse leaves the flag false and the text null unless they were already set.
 */
package app.ad.feed;

import com.evveza.common.util.Util;

import java.util.Map;

import org.json.JSONObject;

public class EcomInfo {

    private boolean ecomBudget;
    private String discountInfo;

    public EcomInfo(Map<String, Object> map) {
        try{
            JSONObject root = new JSONObject(map);
            if(root.has("ecom_info")){
                JSONObject info = Util.Gson.getJSONObject(root, "ecom_info", null);
                if(info != null){
                    ecomBudget = Util.Gson.getInt(info, "if_ecbudget") == 1;
                    if(ecomBudget){
                        discountInfo = Util.Gson.getString(info, "discount_info");
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean isEcomBudget() {
        return ecomBudget;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }
}
