/*
 * Mutable result holder with public fields, filled by the Accredit calls.
 */
package com.alveria.dto;

/**
 * A licence answer: code 0 when done, -1 when refused, and its text.
 */
public class AuthInfo {
    public int code;
    public String info;
}
