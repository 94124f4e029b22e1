/*
 * Stores a username, a password and an auto-login flag in a private SharedPreferences file named
 * after this class. A single instance is kept for the process, and it uses the Context passed to
 * the first instance call. Writes use apply, so they finish asynchronously.
 */
package org.pelvavo.client.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class UserLoginPreference {

    private static UserLoginPreference _instance;
    SharedPreferences mPreferences;

    public static UserLoginPreference instance(Context ctx){
        if (_instance == null){
            _instance = new UserLoginPreference(ctx);
        }
        return _instance;
    }

    private UserLoginPreference(Context ctx){
        mPreferences = ctx.getSharedPreferences(this.getClass().getName(), Context.MODE_PRIVATE);
    }

    public void saveLoginInfo(String username, String password){
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("name", username);
        editor.putString("pwd", password);
        editor.apply();
    }

    public void saveAutoLoginInfo(boolean canAutoLogin){
        SharedPreferences.Editor editor = mPreferences.edit();
        // This class writes the autologin key but has no method that reads it.
        editor.putBoolean("autologin", canAutoLogin);
        editor.apply();
    }

    public ArrayList<String> loadLoginInfo(){
        String name = mPreferences.getString("name","");
        String pwd = mPreferences.getString("pwd","");
        ArrayList<String> list = null;
        // Returns null unless both values are non-empty; otherwise the list holds the name at
        // index 0 and the password at index 1.
        if (name.length() > 0 && pwd.length() > 0){
            list = new ArrayList<String>();
            list.add(name);
            list.add(pwd);
        }
        return list;
    }
}
