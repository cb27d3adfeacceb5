/*
 * Reads the device's images from the media store, newest first, in batches of at most 48. A caller
 * pages back through the gallery by passing the dateTaken of the last image returned, which makes
 * the next call return only older images.
 */
package com.lanrevia.fanszone.page.club.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

public final class AlbumImageReader
{
    private ContentResolver resolver;

    public AlbumImageReader(Context context)
    {
        resolver = context.getContentResolver();
    }

    /**
     * 每次增量读取的图片的最大时间戳
     * @param maxTime 时间戳
     * @return 图片列表
     */
    public final ArrayList<AlbumImage> queryAlbumImages(long maxTime)
    {
        Cursor cursor = null;
        ArrayList<AlbumImage> list = new ArrayList<>();
        try{
            final String[] projection = {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.Media.DATA};
            // A maxTime of 0 or less means no bound, so the first batch starts at the newest
            // image; with a bound only images taken strictly earlier match.
            String selection = maxTime > 0 ? MediaStore.Images.Media.DATE_TAKEN + "<" + maxTime : null;
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null, MediaStore.Images.Media.DATE_TAKEN + " " + "DESC");

            // moveToFirst is false on an empty result, so an empty list comes back.
            if(cursor.moveToFirst())
            {
                int id = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int time = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);
                int path = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // The do-while stops once 48 images are collected, even if more rows remain.
                do{
                    AlbumImage image = new AlbumImage();
                    image.setId(cursor.getLong(id));
                    image.setDateTaken(cursor.getLong(time));
                    image.setPath(cursor.getString(path));
                    list.add(image);

                }while(cursor.moveToNext() && list.size() < 48);
            }
            return list;

        }catch(Exception e){
            e.printStackTrace();
            return list;

        }finally{
            if(cursor != null)
                cursor.close();
        }
    }
}
