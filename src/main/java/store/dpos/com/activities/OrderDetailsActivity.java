/*
 * Shows one past order in a window that closes on an outside touch, either as a plain summary or,
 * with ARG_IS_REORDER, as a prompt asking the signed-in user to reorder. onCreate reads the order
 * from the intent and finishes at once when there is no order or no current user. Otherwise
 * updateTheme and setupViews fill the views, and updateRV lists the items. Pressing Reorder
 * returns the order id with RESULT_CODE_REORDER and presets static flags on PickupDeliveryFragment
 * and WebViewFragment. Theming follows ChangeLocationEvent while the activity is started.
 */
package store.dpos.com.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import store.dpos.com.R;
import store.dpos.com.fragments.PickupDeliveryFragment;
import store.dpos.com.fragments.WebViewFragment;
import store.dpos.com.fragments.adapters.OrderItemAdapter;
import store.dpos.com.model.ChangeLocationEvent;
import store.dpos.com.model.Order;
import store.dpos.com.utils.CurrentLocationThemeMgr;
import store.dpos.com.utils.DateUtil;
import store.dpos.com.utils.TempDataUtil;

public class OrderDetailsActivity extends AppCompatActivity {
    private View viewHeader, viewReorderButtons, viewOrderDate, viewOrderDateSeparator;
    /**
     * Holds the same string as ARG_ORDER_OBJ. One is used on the returned intent, the other on the
     * incoming one.
     */
    public static final String ARG_ORDER_ID = "ARG_ORDER_OBJ";
    public static final String ARG_ORDER_OBJ = "ARG_ORDER_OBJ";
    public static final String ARG_IS_REORDER = "ARG_IS_REORDER";
    private AppCompatButton btnReorder, btnNoThanks;
    private TextView txtHeader, txtSubHeader, txtOrderDate, txtTotal, txtOrderType, txtPaymentType, txtReorderingUnavailable;



    private Order order;
    private boolean isReorder;
    private RecyclerView rvOrderSummary;
    public static final int RESULT_CODE_REORDER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getIntent() != null){
            order = getIntent().getParcelableExtra(ARG_ORDER_OBJ);
            isReorder = getIntent().getBooleanExtra(ARG_IS_REORDER, false);
            setFinishOnTouchOutside(true);
        }

        overridePendingTransition(R.anim.enter_vertical, R.anim.exit_vertical);

        setContentView(R.layout.activity_order_details);

        viewHeader = findViewById(R.id.viewHeader);
        viewOrderDate = findViewById(R.id.viewOrderDate);
        viewOrderDateSeparator = findViewById(R.id.viewOrderDateSeparator);

        txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtSubHeader = (TextView) findViewById(R.id.txtSubHeader);
        txtOrderDate = (TextView) findViewById(R.id.txtOrderDate);
        txtOrderType = (TextView) findViewById(R.id.txtOrderType);
        txtPaymentType = (TextView) findViewById(R.id.txtPaymentType);
        txtTotal = (TextView) findViewById(R.id.txtTotal);

        btnReorder = (AppCompatButton) findViewById(R.id.btnReorder);
        btnNoThanks = (AppCompatButton) findViewById(R.id.btnNoThanks);

        rvOrderSummary = (RecyclerView) findViewById(R.id.rvOrderSummary);
        viewReorderButtons = findViewById(R.id.viewReorderButtons);
        txtReorderingUnavailable = (TextView) findViewById(R.id.txtReorderingUnavailable);

        // A missing order is reported with a toast before finishing. A missing user finishes
        // without a message.
        if(order == null) {
            Toast.makeText(this, R.string.order_not_available, Toast.LENGTH_SHORT).show();
        }
        // setupViews reads the current user's first name, so it runs only when both user and order
        // exist.
        if(TempDataUtil.getInstance().getCurrentUser() == null || order == null) {
            finish();
        }
        else {
            updateTheme();
            setupViews();
        }
    }

    private void setupViews() {
        // The reorder prompt shows the greeting header and No thanks button and hides the order
        // date row, because the subheader already gives the date.
        viewHeader.setVisibility(isReorder ? View.VISIBLE : View.GONE);
        viewOrderDate.setVisibility(isReorder ? View.GONE : View.VISIBLE);
        viewOrderDateSeparator.setVisibility(isReorder ? View.GONE : View.VISIBLE);

        btnNoThanks.setVisibility(isReorder ? View.VISIBLE : View.GONE);

        // The reorder buttons row shows only while PickupDeliveryFragment.isStoreOpen is true, and
        // the unavailable notice only while it is false, in both summary and reorder mode.
        viewReorderButtons.setVisibility(PickupDeliveryFragment.isStoreOpen ? View.VISIBLE : View.GONE);
        txtReorderingUnavailable.setVisibility(!PickupDeliveryFragment.isStoreOpen ? View.VISIBLE : View.GONE);

        txtHeader.setText("Hi " + TempDataUtil.getInstance().getCurrentUser().getFirstName() + "!");
        txtSubHeader.setText("You ordered last " + DateUtil.convertDateToCorrectFormat(order.getOrder_time()) + ", would you like to reorder?");
        txtOrderDate.setText(DateUtil.convertDateToCorrectFormat(order.getOrder_time()));
        txtPaymentType.setText(order.getPayment_type());
        txtOrderType.setText(order.getOrder_type());

        // Two decimals with a dollar sign: 12.5 becomes $12.50. String.format uses the default
        // locale for the decimal mark.
        txtTotal.setText(String.format("$%.2f", order.getTotal()));


        btnNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnReorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // send back the order id to previous activity.
                Intent returnIntent = new Intent();
                returnIntent.putExtra(ARG_ORDER_ID, order.getOrder_id());
                // The caller is told to reorder through RESULT_CODE_REORDER, with the order id
                // stored under ARG_ORDER_ID.
                setResult(RESULT_CODE_REORDER, returnIntent);

                // Preselect the order type so the user doesn't have to re-select it.
                PickupDeliveryFragment.hasSelected = true;
                // Example: an order type of "Pickup" gives isPickup true. A null or any other type
                // gives false.
                PickupDeliveryFragment.isPickup = order.getOrder_type() != null && order.getOrder_type().equalsIgnoreCase("pickup");
                WebViewFragment.isOptionSelected = false;
                finish();
            }
        });

        updateRV();
    }

    /**
     * Lists the order's parented items one per row, top to bottom.
     */
    private void updateRV(){
        rvOrderSummary.setLayoutManager(new LinearLayoutManager(this));

        OrderItemAdapter adapter = new OrderItemAdapter(order.getParentedItems());
        rvOrderSummary.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs after the views are found in onCreate and again on each ChangeLocationEvent. No thanks
     * takes the reversed toggle style, while Reorder takes the plain button theme.
     */
    private void updateTheme(){
        CurrentLocationThemeMgr mCurrentLocationThemeMgr = CurrentLocationThemeMgr.getInstance();

        mCurrentLocationThemeMgr.setTextViewTheme(txtHeader);
        mCurrentLocationThemeMgr.setTextViewTheme(txtSubHeader);
        mCurrentLocationThemeMgr.setClientNameTextViewTheme(txtOrderDate);
        mCurrentLocationThemeMgr.setClientNameTextViewTheme(txtOrderType);
        mCurrentLocationThemeMgr.setClientNameTextViewTheme(txtPaymentType);
        mCurrentLocationThemeMgr.setClientNameTextViewTheme(txtReorderingUnavailable);
        mCurrentLocationThemeMgr.setClientNameTextViewTheme(txtTotal);

        mCurrentLocationThemeMgr.setButtonTheme(btnReorder);
        mCurrentLocationThemeMgr.setToggleButtonThemeReversed(btnNoThanks);

        mCurrentLocationThemeMgr.setHeaderViewColor(viewHeader);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed only between onStart and onStop. A theme change while stopped is not applied
        // on return until another event arrives.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onChangeLocationEvent(ChangeLocationEvent event){
        if(event != null && event.getLocation() != null){
            updateTheme();
        }
    }
}
