package com.xd.service;

/**
 * Type of a service; the name is also its log tag.
 */
public interface IServiceType {

    String getName();
}
