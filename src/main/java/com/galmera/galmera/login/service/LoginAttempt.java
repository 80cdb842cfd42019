/*
 * Holds a login result: a success flag, an error that stays null unless set, and a list of city
 * names that starts empty rather than null.
 */
package com.galmera.galmera.login.service;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class LoginAttempt {

    LoginError error;

    List<String> cities = new ArrayList<>();

    boolean login;

    public boolean isSuccess() {
        return login;
    }

    public LoginError getError() {
        return error;
    }

    public List<String> getCities() {
        return cities;
    }
}
