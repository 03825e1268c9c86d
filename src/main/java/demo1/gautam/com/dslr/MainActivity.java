/*
 * Starts the app with two buttons: one asks any image picker for content, the other opens the
 * saved-image grid. The picker's answer comes back through onActivityResult under PICK_IMAGE. Only
 * a successful result that carries a Uri moves on to the crop screen, which receives that Uri as
 * its data.
 */
package demo1.gautam.com.dslr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

/**
 * Launcher screen. Gallery asks for an image and opens ImageCroping with the picked Uri as the
 * Intent's data; My Images opens the grid of saved images.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    static final int PICK_IMAGE = 1;
    Button btn_gallery,btn_myimages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which is why this step comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);
        btn_gallery=findViewById(R.id.gallery);
        btn_myimages=findViewById(R.id.myimages);
        btn_gallery.setOnClickListener(this);
        btn_myimages.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gallery:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // PICK_IMAGE is the request code that onActivityResult checks to recognise this
                // answer.
                startActivityForResult(intent, PICK_IMAGE);
                break;
            case R.id.myimages:
                startActivity(new Intent(MainActivity.this, MyImages.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns RESULT_CANCELED and may carry no Intent at all, so data is
        // checked for null before its Uri is read.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(MainActivity.this, ImageCroping.class);
            intent.setData(data.getData());
            startActivity(intent);
        }
    }
}
