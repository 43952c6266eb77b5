package com.cymevio.igas.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Map;

/**
 * A plain dialog whose content view is supplied at construction and set in onCreate, so it appears
 * once the dialog is first shown. The map-based constructor keeps the contact map and an inflater,
 * but it supplies no view.
 */
public class ShowPhoneNumberDialog extends Dialog {

    private Context context;
    private View layout;
    private LayoutInflater layoutInflater;
    private Map<String,Object> contactMap;

    public ShowPhoneNumberDialog(Context context,Map<String,Object> contactMap) {
        super(context);
        this.context=context;
        this.contactMap=contactMap;
        layoutInflater=(LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }
    public ShowPhoneNumberDialog(Context context,View layout) {
        super(context);
        this.context=context;
        this.layout=layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set here, when the dialog is created on its first show, rather than in
        // the constructor.
        setContentView(layout);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
