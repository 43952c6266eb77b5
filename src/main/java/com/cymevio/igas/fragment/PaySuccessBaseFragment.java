/*
 * Base for payment result screens: four status callbacks that do nothing unless a subclass
 * overrides them.
 */
package com.cymevio.igas.fragment;

import android.app.Fragment;

public abstract class PaySuccessBaseFragment extends Fragment {

    public void success(){

    }
    public void transFailed(){

    }
    public void payFailed(){

    }
    public void pollingFailed(){

    }

}
