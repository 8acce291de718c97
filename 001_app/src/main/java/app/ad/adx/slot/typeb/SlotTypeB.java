package app.ad.adx.slot.typeb;

import ad.sdk.insertad.InsertAdAdapter;

public class SlotTypeB extends InsertAdAdapter {

}
