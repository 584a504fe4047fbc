/*
 * Response of createOrder, with both status and message kept as strings.
 */
package com.zalrovia.nyx.model;

public class OrderResponse {
    public String status;
    public String message;
}
