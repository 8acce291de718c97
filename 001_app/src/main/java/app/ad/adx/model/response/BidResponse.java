package app.ad.adx.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.ad.adx.model.extended.ExtendedInfo;
import app.ad.adx.model.material.Material;
import app.ad.adx.model.monitor.Monitor;

public class BidResponse {
    @SerializedName("extended")
    public ExtendedInfo extended;
    @SerializedName("loadtype")
    public int loadType;
    @SerializedName("orderid")
    public String orderId;
    @SerializedName("serialflag")
    public int serialFlag;
    @SerializedName("spostype")
    public int sposType;
    @SerializedName("restype")
    public int resType;
    @SerializedName("price")
    public int price;
    @SerializedName("crequestid")
    public String cRequestId;
    @SerializedName("adsequence")
    public int adSequence;
    @SerializedName("requestid")
    public String requestId;
    @SerializedName("sposid")
    public String spotId;
    @SerializedName("material")
    public Material material;
    @SerializedName("sdkinfo")
    public List<?> sdkInfo;
    @SerializedName("monitor")
    public Monitor monitor;

}
