package com.braneria.model.entity.user;

/**
 * One certification a user has passed, by type: 0 real name, 1 house, 2 car, 3 education.
 */
public class AttestationEntity {

    private int type;

    public AttestationEntity(int type) {
        this.type = type;
    }
}
