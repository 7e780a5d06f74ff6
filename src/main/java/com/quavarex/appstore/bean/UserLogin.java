package com.quavarex.appstore.bean;

/** A user's name and password, posted as JSON to log in or register. */
public class UserLogin {

    private String username;

    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
