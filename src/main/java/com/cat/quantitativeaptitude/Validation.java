/*
 * Validators for account fields. Each returns one of a few fixed words, which callers compare with
 * equals. Length checks run before pattern checks, so a value that fails both gets the length
 * word.
 */
package com.cat.quantitativeaptitude;

import android.util.Patterns;

/**
 * Field checks of the account screens. Each returns a word the callers compare:
 * "valid", "inValid", and "nameLength", "passwordLength" or "empty" where those apply.
 */
public class Validation {

    public String userName(String name) {
        // Example: "Al" (2 characters) gives nameLength. "Al3x" passes the length check but fails
        // the pattern, giving inValid. The first character must be a letter; the rest may be
        // letters, spaces or dots.
        if (name.length() < 3 || name.length() > 30)
            return "nameLength";
        return name.matches("[A-Za-z][A-Za-z .]*") ? "valid" : "inValid";
    }

    public String email(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches() ? "valid" : "inValid";
    }

    /** Passwords are alphanumeric with 6-15 characters. */
    public String password(String password) {
        if (password.length() < 6 || password.length() > 15)
            return "passwordLength";
        return password.matches("[A-Za-z0-9]+") ? "valid" : "inValid";
    }

    /** Mobile numbers have ten digits. */
    public String validatePhoneNumber(String number) {
        // The number is trimmed before both checks, so " 0123456789 " is valid, while
        // "+910123456789" is inValid.
        if (number.trim().isEmpty())
            return "empty";
        return number.trim().matches("[0-9]{10}") ? "valid" : "inValid";
    }
}
