/*
 * Holds one image found on the device: its media id, the time it was taken, its file path, and
 * whether the user has ticked it. It is Serializable, so it can be put into an Intent or Bundle.
 */
package com.lanrevia.fanszone.page.club.album;

import java.io.Serializable;

public final class AlbumImage implements Serializable
{
    /**
     * 图片的id
     */
    private long id;
    /**
     * 拍摄时间
     */
    private long dateTaken;
    /**
     * 图片本地存放路径
     */
    private String path;
    /**
     * 是否已选
     */
    private boolean selected = false;
    
    public final void setId(long id)
    {
        this.id = id;
    }
    
    /**
     * Holds the media store's DATE_TAKEN in milliseconds since the epoch, which AlbumImageReader
     * also uses as its paging bound.
     */
    public final long getDateTaken()
    {
        return dateTaken;
    }
    
    public final void setDateTaken(long dateTaken)
    {
        this.dateTaken = dateTaken;
    }
    
    public final String getPath()
    {
        return path;
    }
    
    public final void setPath(String path)
    {
        this.path = path;
    }
    
    public final boolean isSelected()
    {
        return selected;
    }
    
    public final void setSelected(boolean selected)
    {
        this.selected = selected;
    }
}
