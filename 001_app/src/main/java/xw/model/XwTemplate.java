/*
 * Gson model holding a single template id, serialized as "template_id".
 */
package xw.model;

import com.google.gson.annotations.SerializedName;

// 广告模板
public class XwTemplate {
    @SerializedName("template_id")
    public String templateId;

    public XwTemplate(String template_id) {
        this.templateId = template_id;
    }
}
