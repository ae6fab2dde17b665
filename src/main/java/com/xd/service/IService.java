package com.xd.service;

/**
 * A framework service, known by its type.
 */
public interface IService {

    IServiceType getType();
}
