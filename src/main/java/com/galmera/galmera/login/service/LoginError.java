/*
 * Pairs a numeric error id with its description text, both read through plain getters.
 */
package com.galmera.galmera.login.service;

public class LoginError {

    int id;

    String description;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
