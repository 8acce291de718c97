package app.ad.adx.model.extended;

public class ExtendedInfo {
}
