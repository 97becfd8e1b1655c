/*
 * A lazy singleton that joins taskadv to resourceadv through AdDatabase's adapter. It scans the
 * tasks of one show type in the order the adapter returns them and stops at the first task that
 * has any resource. Map values are boxed, so callers must cast by key.
 */
package com.nd.diandong.other;

import java.util.HashMap;
import java.util.List;

/**
 * Finds a stored ad resource for a show type.
 */
public class AdResourceCache
{
    private static AdResourceCache instance = null;

    public static AdResourceCache getInstance()
    {
        if(instance == null)
        {
            instance = new AdResourceCache();
        }

        return instance;
    }

    /**
     * The first ad of that show type that is active now and has a resource: its first resource
     * folder (resPath), display time (time, Long), width and height (Integer), tid and show type
     * (showtype, Integer). Empty when there is none.
     */
    public HashMap<String, Object> getResourceInfo(int type)
    {
        HashMap<String, Object> map = new HashMap<String, Object>();
        DatabaseAdapter adapter = AdDatabase.getInstance().getAdapter();
        // "shwo_type=" is passed to the adapter as it stands.
        for(TaskAdvInfo task : adapter.loadTaskAdvs("shwo_type=", String.valueOf(type)))
        {
            // A task's resources are looked up by its tid; a task with none is skipped.
            List<ResourceAdvInfo> resources = adapter.loadResourceAdvs("tid", task.getTid());
            if(!resources.isEmpty())
            {
                ResourceAdvInfo res = resources.get(0);
                map.put("resPath", res.getImagePath());
                // showTime is boxed as a Long under "time".
                map.put("time", task.getShowTime());
                map.put("width", res.getWidth());
                map.put("height", res.getHeight());
                map.put("tid", task.getTid());
                map.put("showtype", task.getShowType());
                // Stopping here keeps every key from the same task and resource.
                break;
            }
        }

        return map;
    }
}
