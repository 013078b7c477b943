/*
 * Keeps running kilometre totals for two kinds of ride, mtb and race, and shows them together with
 * their sum. onCreate reads both totals from the "service_validation" preferences under "valmtb"
 * and "valrace" and writes them into three TextViews. voegtoe adds a typed distance to one of the
 * totals, and the delete menu item resets both totals to zero. The int fields and the TextView
 * text hold the same numbers, and both handlers save the two totals back with apply. The sum is
 * never stored; it is recomputed from the two totals each time.
 */
package com.zenberix.android.fietskilometers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {
    int day_x;
    int month_x;
    int year_x;

    //opzetten Shared preferences
    SharedPreferences sp;
    //totalen als int
    int mtbtotaal_number=0;
    int racetotaal_number=0;
    /**
     * Sum of the two totals; it is only shown and is never written to preferences.
     */
    int totaal_number=0;

    static final int DIALOG_ID=0;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;

    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private String[] mPlanetTitles;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //verwijder title in toolbar
        this.setTitle(null);

        //Fixeer toolbar als actionbar + logo
        Toolbar topToolBar=findViewById(R.id.toolbar);
        setSupportActionBar(topToolBar);
        topToolBar.setLogo(R.drawable.ic_directions_bike_white_24dp);

           // Private preferences file that keeps the totals across launches; both save paths below
           // write to this same object.
           sp = getSharedPreferences("service_validation", Context.MODE_PRIVATE);

        //onthouden mtb-totaal ophalen
        mtbtotaal_number=sp.getInt("valmtb", mtbtotaal_number);
        //onthouden race-totaal ophalen
        racetotaal_number=sp.getInt("valrace",racetotaal_number);

        //eerst de onthouden waarden om te zetten naar String
        TextView mtb_tv = findViewById(R.id.mtbtotaal);
        // Concatenation turns the int into plain digits, so 12 becomes "12", which voegtoe later
        // parses back to 12.
        mtb_tv.setText(""+mtbtotaal_number);
        TextView race_tv=findViewById(R.id.racetotaal);
        race_tv.setText(""+racetotaal_number);

        //bereken totaal van MTB en RACE km en toon het
        totaal_number=mtbtotaal_number+racetotaal_number;
        TextView texttotaal = findViewById(R.id.totaal);
        texttotaal.setText(""+totaal_number);





    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_delete) {
            //Alert dialog nadat delete knop is ingedrukt.
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.resetkm))
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            //Vervangt km en reset naar nul
                            TextView mtb_tv = findViewById(R.id.mtbtotaal);
                            // The TextViews are reset as well as the fields because voegtoe reads
                            // the current totals from the TextView text, not from the fields.
                            mtb_tv.setText("0");
                            TextView race_tv=findViewById(R.id.racetotaal);
                            race_tv.setText("0");
                            TextView texttotaal = findViewById(R.id.totaal);
                            texttotaal.setText("0");
                            mtbtotaal_number=0;
                            racetotaal_number=0;
                            totaal_number=0;

                            //Sla de nulwaarden op in Shared preferences met edit en apply.
                            SharedPreferences.Editor editor = sp.edit();
                            // Both keys are overwritten with zero so the next onCreate also starts
                            // from zero; apply writes the change without waiting for it to finish.
                            editor.putInt("valmtb",mtbtotaal_number);
                            editor.putInt("valrace", racetotaal_number);
                            editor.apply();



                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setIcon(0)
                    .show();

        }

        // Starting the Home intent brings the home screen to the front, but this activity is not
        // finished here.
        if (id==R.id.action_exit){
            //naar het startscherm
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }




        // Both handled items still fall through to this superclass call, and its result is what
        // gets returned.
        return super.onOptionsItemSelected(item);
    }



    /**
     * Takes the clicked View, which is not used. The mtb total is read from its TextView before
     * the empty check, while the race total is read only after it.
     */
    public void voegtoe(View v){
        //deze code parsed de waarde van de TextView als een String naar int.
        TextView mtbtotaal_tv = findViewById(R.id.mtbtotaal);
        String mtbtotaal_text = mtbtotaal_tv.getText().toString();
        mtbtotaal_number=Integer.parseInt(mtbtotaal_text);
        EditText Aantalkm = findViewById(R.id.editText);

        //Als er geen km wordt ingevuld
        if(Aantalkm.getText().toString().matches("")){
            Toast.makeText(this, getString(R.string.vulin), Toast.LENGTH_LONG).show();
        }
        else {


             TextView racetotaal_tv = findViewById(R.id.racetotaal);
            String racetotaal_text = racetotaal_tv.getText().toString();
            racetotaal_number = Integer.parseInt(racetotaal_text);



            RadioGroup g = findViewById(R.id.RadioButtonGroup);
            int selected = g.getCheckedRadioButtonId();
            RadioButton b = findViewById(selected);
            // The ride kind is chosen by the checked button's visible text: exactly "Mtb" adds to
            // the mtb total, and any other checked button adds to race.
            if ("Mtb".equals(b.getText().toString())) {
                int mtbvalue=(Integer.parseInt(Aantalkm.getText().toString()));

                // Example: an mtb total of 40 and an input of 15 give 55, shown as "55", while the
                // race total stays as read.
                mtbtotaal_number=mtbtotaal_number+mtbvalue;
                mtbtotaal_tv.setText(""+mtbtotaal_number);

            }
            else {

                int racevalue=(Integer.parseInt(Aantalkm.getText().toString()));

                racetotaal_number=racetotaal_number+racevalue;
                racetotaal_tv.setText(""+racetotaal_number);

            }

            //bereken totaal van MTB en RACE km en toon het
            totaal_number=mtbtotaal_number+racetotaal_number;
            // The sum is rebuilt from both fields, so 55 mtb plus 30 race shows 85.
            TextView texttotaal = findViewById(R.id.totaal);
            texttotaal.setText(""+totaal_number);







            //Vervang de waarde naar Shared preferences met edit en apply.
            SharedPreferences.Editor editor = sp.edit();
            // Both totals are saved even though only one of them changed, so the stored pair
            // matches the display after each add.
            editor.putInt("valmtb",mtbtotaal_number);
            editor.putInt("valrace", racetotaal_number);
            editor.apply();

            //Veld wordt na submit weer leeg
            Aantalkm.setText("");
        }

    }




}
