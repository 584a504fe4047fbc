/*
 * Drives the admin screens under Robolectric: the hotel list an admin gets in place of the
 * customer home, each hotel's foods, and the forms that add a hotel and add, edit or delete a
 * food. Each step queues a reply, acts, waits for the result, then checks the exact form body that
 * was sent.
 */
package com.zalrovia.nyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.zalrovia.nyx.activity.AddFoodActivity;
import com.zalrovia.nyx.activity.AddHotelActivity;
import com.zalrovia.nyx.activity.AdminMenuActivity;
import com.zalrovia.nyx.activity.HomeActivity;
import com.zalrovia.nyx.activity.HotelFoodListActivity;
import com.zalrovia.nyx.common.Singleton;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AdminTest extends AppTest {


    @Test
    public void adminListsEveryHotelAndOpensItsFoods() throws Exception {
        Singleton.getInstance().UserTypeID = "1";
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // A user type of 1 makes home start the admin menu and finish itself at once.
        assertEquals(AdminMenuActivity.class, started(home));
        assertTrue(home.isFinishing());

        // A 500 still hides the progress bar; the failed request is taken so that the next check
        // reads the fresh activity's request.
        server.enqueue(new MockResponse().setResponseCode(500));
        View progress = Robolectric.setupActivity(AdminMenuActivity.class).findViewById(R.id.progressBar);
        await(() -> progress.getVisibility() == View.GONE);
        server.takeRequest();

        answer("{\"Hotels\":[{\"userid\":\"5\",\"name\":\"Spice\",\"hotelstatus\":\"0\"}]}");
        AdminMenuActivity admin = Robolectric.setupActivity(AdminMenuActivity.class);
        RecyclerView hotels = (RecyclerView) admin.findViewById(R.id.hotelList);
        await(() -> hotels.getAdapter() != null);
        // The admin list is asked for with userid=0, and a hotel with status 0 still opens on
        // click, with no prompt.
        assertEquals("userid=0", server.takeRequest().getBody().readUtf8());
        row(hotels, 0).performClick();
        assertEquals(HotelFoodListActivity.class, started(admin));
        admin.findViewById(R.id.add_btn).performClick();
        assertEquals(AddHotelActivity.class, started(admin));

        answer("{\"Food_Items\":[{\"hotelid\":\"5\",\"itemid\":\"11\",\"itemcategoryid\":\"2\",\"name\":\"Soup\",\"cost\":\"80\"}]}");
        HotelFoodListActivity foods = Robolectric.setupActivity(HotelFoodListActivity.class);
        RecyclerView list = (RecyclerView) foods.findViewById(R.id.food_list);
        await(() -> list.getAdapter() != null);
        // This activity is started without extras, so hotelid=5 carries over from the hotel row
        // clicked above; the userid is empty because the session UserID is unset.
        assertEquals("userid=&itemcategoryid=0&hotelid=5", server.takeRequest().getBody().readUtf8());
        row(list, 0).performClick();
        // A row click passes the food's name, cost and item id as extras to the edit form.
        Intent edit = shadowOf(foods).getNextStartedActivity();
        assertEquals("Soup", edit.getStringExtra("name"));
        assertEquals("80", edit.getStringExtra("cost"));
        assertEquals("11", edit.getStringExtra("id"));
        AddFoodActivity soup = Robolectric.buildActivity(AddFoodActivity.class, edit).setup().get();
        // The edit form shows category 2 at spinner position 1, one below the category id.
        assertEquals(1, ((Spinner) soup.findViewById(R.id.food_type_spn)).getSelectedItemPosition());
        foods.findViewById(R.id.add_btn).performClick();
        // The add button opens a form with no name extra.
        assertFalse(shadowOf(foods).getNextStartedActivity().hasExtra("name"));
    }

    @Test
    public void addingAHotelSendsItsFieldsOnce() throws Exception {
        AddHotelActivity add = Robolectric.setupActivity(AddHotelActivity.class);
        add.findViewById(R.id.email_register_button).performClick();
        assertEquals("Please fill all the fields", ShadowToast.getTextOfLatestToast());

        type(add, R.id.username_edt, "Moon");
        type(add, R.id.phone_edt, "9000000005");
        type(add, R.id.password_edt, "pw");
        answer("{}");
        add.findViewById(R.id.email_register_button).performClick();
        // An empty JSON reply, one with no UserID, is reported as an existing account.
        await(() -> "You are already registered try login".equals(ShadowToast.getTextOfLatestToast()));
        // Hotels register with the same form fields as users, with usertypeid=2 and deviceid=2.
        assertEquals("name=Moon&phonenumber=9000000005&password=pw&deviceid=2&usertypeid=2",
                server.takeRequest().getBody().readUtf8());

        answer("{\"UserID\":\"30\"}");
        add.findViewById(R.id.email_register_button).performClick();
        await(add::isFinishing);
        assertEquals("Hotel Added Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFoodIsAddedEditedAndDeleted() throws Exception {
        Singleton.getInstance().VendorId = "5";
        AddFoodActivity add = Robolectric.setupActivity(AddFoodActivity.class);
        // Without extras the form is in add mode, so the delete button is hidden.
        assertEquals(View.GONE, add.findViewById(R.id.delete_food_btn).getVisibility());
        type(add, R.id.food_name_edt, "Tea");
        type(add, R.id.food_cost_edt, "15");
        answer("{\"Cart\":{\"status\":\"1\"}}");
        add.findViewById(R.id.add_food_btn).performClick();
        await(add::isFinishing);
        assertEquals("Food added successfully", ShadowToast.getTextOfLatestToast());
        // Insert sends the session VendorId as userid, itemid 0, and category 1 because no type
        // was chosen.
        assertEquals("userid=5&itemcategoryid=1&itemid=0&action=insert&name=Tea&cost=15&itemstatus=1",
                server.takeRequest().getBody().readUtf8());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFoodActivity.class)
                .putExtra("name", "Tea").putExtra("cost", "15").putExtra("id", "40").putExtra("type", "3");
        AddFoodActivity edit = Robolectric.buildActivity(AddFoodActivity.class, intent).setup().get();
        // With these extras the form is in edit mode, and its button reads Save.
        assertEquals("Save", ((Button) edit.findViewById(R.id.add_food_btn)).getText().toString());
        type(edit, R.id.food_cost_edt, "18");
        answer("{\"Cart\":{\"status\":\"0\"}}");
        edit.findViewById(R.id.add_food_btn).performClick();
        // The HTTP call succeeds but Cart.status is 0; the form reports that as a server error and
        // stays open.
        await(() -> "Server error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        // Update reuses the extras: itemid 40, and category 3 from the type extra.
        assertEquals("userid=5&itemcategoryid=3&itemid=40&action=update&name=Tea&cost=18&itemstatus=1",
                server.takeRequest().getBody().readUtf8());

        answer("{\"Cart\":{\"status\":\"1\"}}");
        edit.findViewById(R.id.delete_food_btn).performClick();
        await(edit::isFinishing);
        assertEquals("Food deleted successfully", ShadowToast.getTextOfLatestToast());
        // Delete sends itemid 40 with action=delete in the same form.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("&itemid=40&action=delete&"));
    }
}
