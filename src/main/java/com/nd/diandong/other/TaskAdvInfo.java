package com.nd.diandong.other;

/**
 * A taskadv row. Its columns are AdConfig's, so a loaded row is also the ad's config.
 */
public class TaskAdvInfo extends AdConfig
{
}
