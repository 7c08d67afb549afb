/*
 * Collects the donor's name, email and phone and passes them on, with the amount string, to card
 * selection. init wires the form as a panel inside a host activity. There, Next reveals the
 * select_card_go_back control, opens the card menu through menu and hands the typed values to
 * select_card_bottom.init. onCreate runs the same form as its own activity, prefilled from its
 * intent extras, and Next starts select_card with the same four extras, so the values go back and
 * forth between the two screens.
 */
package com.calribex.tap2pay_2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calribex.tap2pay_2.databinding.DonorInfoBinding;

/**
 * The donor's name, email and phone before card selection: a panel inside MainActivity (init), or
 * a screen of its own when select_card goes back to it.
 */
public class donor_info extends AppCompatActivity {

    /**
     * setOnClickListener replaces any earlier listener, so calling init again with a new amount
     * rebinds Next to that amount. The fields are read only at click time, so the latest typed
     * text is what gets sent.
     */
    public static void init(AppCompatActivity appCompatActivity, Activity activity, String amount) {
        // Binds to the panel already in the host's layout instead of inflating a new one, so the
        // host must have set its content view before this runs.
        DonorInfoBinding donor = DonorInfoBinding.bind(activity.findViewById(R.id.donor_info_bottom));
        donor.next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activity.findViewById(R.id.select_card_go_back).setVisibility(View.VISIBLE);
                menu.open_card_selection_menu();
                // getText().toString() gives an empty string for an empty field, never null.
                select_card_bottom.init(appCompatActivity, activity, amount, donor.name.getText().toString(),
                        donor.email.getText().toString(), donor.phone.getText().toString());
            }
        });
        donor.closeDonationMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                menu.close_donor_info_menu(activity);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DonorInfoBinding donor = DonorInfoBinding.inflate(getLayoutInflater());
        setContentView(donor.getRoot());
        Intent intent = getIntent();
        // Null when the starter left it out; it is passed on unchanged to select_card.
        String amount = intent.getStringExtra("amount");
        // A missing extra gives null, which a TextView shows as empty text.
        donor.name.setText(intent.getStringExtra("name"));
        donor.email.setText(intent.getStringExtra("email"));
        donor.phone.setText(intent.getStringExtra("phone"));
        donor.donorInfoSection.setVisibility(View.VISIBLE);
        donor.next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Uses the same keys this screen reads in onCreate, so going back and forth keeps
                // the typed values.
                Intent select = new Intent(donor_info.this, select_card.class);
                select.putExtra("amount", amount);
                select.putExtra("name", donor.name.getText().toString());
                select.putExtra("email", donor.email.getText().toString());
                select.putExtra("phone", donor.phone.getText().toString());
                startActivity(select);
            }
        });
        donor.closeDonationMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Starts MainActivity as a new activity rather than finishing this one.
                startActivity(new Intent(donor_info.this, MainActivity.class));
            }
        });
    }
}
