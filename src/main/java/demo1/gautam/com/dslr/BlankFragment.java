/*
 * Shows one image file in a fragment and offers three actions on it: close the host activity,
 * share the file, or delete it. onCreateView inflates the layout and reads the file path from the
 * "name" argument into fname. It then calls findViewById, which decodes that path into the image
 * view and wires the click listeners; the share and delete listeners both read fname. Arguments
 * carrying "name" must therefore be set before the view is created.
 */
package demo1.gautam.com.dslr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

public class BlankFragment extends Fragment{
    ImageView img_back,img_delete,img_share;
    ImageView img_view;
    View view;
    Bitmap icon;
    FrameLayout framlayout;
    String fname;
    public BlankFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.activity_play_screnn, container, false);
        // fname is a full file path, used as is by BitmapFactory.decodeFile and by new File in the
        // share and delete handlers.
        fname = getArguments().getString("name");
        findViewById();

        return view;
    }

    boolean isPhotosave = false;
    private void findViewById() {

        img_back= view.findViewById(R.id.back);
        img_delete= view.findViewById(R.id.delete);
        img_share=view.findViewById(R.id.share_icon);
        img_view=view.findViewById(R.id.displayimage);

         // decodeFile returns null when the file is missing or cannot be decoded, which leaves the
         // image view empty instead of throwing.
         img_view.setImageBitmap(BitmapFactory.decodeFile(fname));

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity, not only this fragment.
                getActivity().finish();

            }
        });
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File newFile = new File(fname);


                // The authority is the package name plus ".provider", so a FileProvider with
                // exactly that authority must be declared; getUriForFile throws
                // IllegalArgumentException for a path outside that provider's configured roots.
                Uri    contentUri = FileProvider.getUriForFile(getActivity(),
                        getActivity().getApplicationContext().getPackageName()+".provider",
                        newFile);
                if (contentUri != null) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // Lets the chosen app read the content URI without holding any storage
                    // permission of its own.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setDataAndType(contentUri, getActivity().getContentResolver().getType(contentUri));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" +getActivity().getApplicationContext(). getPackageName());
                    startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                }
            }
        });

        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(fname);
                if (file.exists()) {
                    file.delete();
                    Toast.makeText(getActivity(),fname+" deleted Successfully",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(),fname+" can't Delete",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
