/*
 * Keeps the signed-in User and a login flag in local preferences. The User goes through
 * SharedPreferencesHelper's Base64 object serialization, and the flag is a "1" or "0" string under
 * LoginState in the STATE file.
 */
package com.cymevio.igas.data.source.local;

import android.content.Context;

import com.cymevio.igas.data.model.User;

public class UserLocalDataSource {
    SharedPreferencesHelper helper;

    public UserLocalDataSource(Context context) {
        helper = new SharedPreferencesHelper(context);
    }


    public void saveUser(User user){
        helper.saveObject("userRelatedInfo","userRelatedInfo",user);
    }

    public User readUser(){
        // Gives null when no user has been saved or the stored bytes can't be read back.
        return (User) helper.readObject("userRelatedInfo","userRelatedInfo");
    }

    public void modifyLoginState(boolean isLogin){
        if(isLogin){
            helper.putString("STATE","LoginState","1");
        }else{
            helper.putString("STATE","LoginState","0");
        }
    }

    public boolean isLogin(){
        String loginState =  helper.getString("STATE","LoginState","0");
        return "1".equals(loginState);
    }
}
