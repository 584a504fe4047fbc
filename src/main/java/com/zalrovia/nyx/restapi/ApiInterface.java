/*
 * Declares every server call as a Retrofit method that returns an unexecuted Call, which the
 * caller must enqueue or execute. All methods but createOrder send form-encoded fields, and
 * createOrder posts an OrderRequest as the body. Paths are relative, so the base URL comes from
 * the Retrofit builder. Several methods share register.php, menu.php, order.php or delivery.php
 * and differ only in which fields they send.
 */
package com.zalrovia.nyx.restapi;

import com.google.gson.JsonObject;
import com.zalrovia.nyx.model.HotelListModel;
import com.zalrovia.nyx.model.MenuItemsModel;
import com.zalrovia.nyx.model.OrderRequest;
import com.zalrovia.nyx.model.OrderResponse;
import com.zalrovia.nyx.model.OrderRootObject;
import com.zalrovia.nyx.model.UserDetails;
import com.zalrovia.nyx.model.VendorListModel;
import com.zalrovia.nyx.model.VendorModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * Sends the park id as the field park; the query string services=vendorlist picks the service
     * on userapi.php.
     */
    @FormUrlEncoded
    @POST("userapi.php?services=vendorlist")
    Call<VendorListModel> getVendorList(@Field("park") String parkId);

    /**
     * Same endpoint as getVendorList, but with services=vendorfulllist and the field venid.
     */
    @FormUrlEncoded
    @POST("userapi.php?services=vendorfulllist")
    Call<VendorModel> getVendorDetails(@Field("venid") String vendorId);

    /**
     * Sends only phonenumber and returns raw JSON, so callers read the id out of the JsonObject
     * themselves.
     */
    @FormUrlEncoded
    @POST("register.php")
    Call<JsonObject> getUserId(@Field("phonenumber") String phoneNumber);

    /**
     * Shares register.php and sends latitude and longitude as strings; Retrofit leaves out any
     * field whose argument is null.
     */
    @FormUrlEncoded
    @POST("register.php")
    Call<JsonObject> updateUserProfile(@Field("userid") String userId, @Field("name") String name,
                                       @Field("phonenumber") String phoneNumber, @Field("emailid") String emailAddress,
                                       @Field("address") String address, @Field("latitude") String latitude,
                                       @Field("longitude") String longitude);

    /**
     * Same path again, sending only userid and parsing the reply into UserDetails.
     */
    @FormUrlEncoded
    @POST("register.php")
    Call<UserDetails> getUserInfo(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("hotel.php")
    Call<HotelListModel> getHotelList(@Field("userid") String userId);

    /**
     * Asks for the items of one category in one hotel, for the given user.
     */
    @FormUrlEncoded
    @POST("menu.php")
    Call<MenuItemsModel> getMenuList(@Field("userid") String userId,
                                     @Field("itemcategoryid") String itemcategoryid,
                                     @Field("hotelid") String hotelId);

    /**
     * This call and getDeliveryAgentOrders send the same field and parse into the same type, and
     * differ only in path.
     */
    @FormUrlEncoded
    @POST("order.php")
    Call<OrderRootObject> getHotelAgentOrders(@Field("hotelid") String hotelid);

    @FormUrlEncoded
    @POST("delivery.php")
    Call<OrderRootObject> getDeliveryAgentOrders(@Field("hotelid") String hotelid);

    @POST("order.php")
    Call<OrderResponse> createOrder(@Body OrderRequest orderRequest);

    @FormUrlEncoded
    @POST("login.php")
    Call<JsonObject> loginUser(@Field("phone") String phone,
                               @Field("password") String password,
                               @Field("deviceid") String deviceid);

    /**
     * registerHotel sends these same fields plus name, and both pass usertypeid through as a
     * string.
     */
    @FormUrlEncoded
    @POST("register.php")
    Call<JsonObject> registerUser(@Field("phonenumber") String phone,
                                  @Field("password") String password,
                                  @Field("deviceid") String deviceid,
                                  @Field("usertypeid") String usertypeid);

    @FormUrlEncoded
    @POST("register.php")
    Call<JsonObject> registerHotel(@Field("name") String name,
                                   @Field("phonenumber") String phone,
                                   @Field("password") String password,
                                   @Field("deviceid") String deviceid,
                                   @Field("usertypeid") String usertypeid);

    /**
     * Sends only the user id and the new password to register.php.
     */
    @FormUrlEncoded
    @POST("register.php")
    Call<JsonObject> resetPassword(@Field("userid") String userid,
                                   @Field("password") String password);

    /**
     * This call and updateDeliveryOrder send only masterorderid, to order.php and delivery.php.
     */
    @FormUrlEncoded
    @POST("order.php")
    Call<JsonObject> updateOrder(@Field("masterorderid") String masterOrderId);

    @FormUrlEncoded
    @POST("delivery.php")
    Call<JsonObject> updateDeliveryOrder(@Field("masterorderid") String masterOrderId);

    /**
     * Shares menu.php with getMenuList and also sends itemid, action, name, cost and itemstatus.
     */
    @FormUrlEncoded
    @POST("menu.php")
    Call<JsonObject> addFood(@Field("userid") String userId,
                             @Field("itemcategoryid") String itemcategoryid,
                             @Field("itemid") String itemId,
                             @Field("action") String action,
                             @Field("name") String itemName,
                             @Field("cost") String itemCost,
                             @Field("itemstatus") String itemStatus);
}
