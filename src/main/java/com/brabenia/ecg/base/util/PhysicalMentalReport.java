/*
 * Mutable data holder for one report: the person's name, gender and age, the test time, several
 * stress, nervous-system and recovery indices, and heart rate, each exposed through a plain getter
 * and setter pair.
 */
package com.brabenia.ecg.base.util;

import java.time.LocalDateTime;

/**
 * 体脑报告实体类
 */
public class PhysicalMentalReport {

    /**
     * Fields that are never set keep Java defaults: null for name, gender and testDate, zero for
     * the numeric values.
     */
    private String name;
    private String gender;
    private int age;
    /**
     * LocalDateTime carries no time zone or offset, so the test time is stored as a local
     * wall-clock value.
     */
    private LocalDateTime testDate;
    /**
     * Balance and the two stress indices are floats, so they can hold fractional values; the other
     * indices and heart rate are whole numbers.
     */
    private float autonomicNervousBalance;
    private int autonomicNervousActivity;
    private float physicalStressIndex;
    private float psychologicalStressIndex;
    private int stressResistanceIndex;
    private int bodyRecoveryIndex;
    private int heartRate;

    // Getters and Setters
    public String getName() {
        return name;
    }

    /**
     * The setters store any value as given, with no range or null checks, so negative ages or null
     * names are accepted.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public LocalDateTime getTestDate() {
        return testDate;
    }

    public void setTestDate(LocalDateTime testDate) {
        this.testDate = testDate;
    }

    public float getAutonomicNervousBalance() {
        return autonomicNervousBalance;
    }

    public void setAutonomicNervousBalance(float autonomicNervousBalance) {
        this.autonomicNervousBalance = autonomicNervousBalance;
    }

    public int getAutonomicNervousActivity() {
        return autonomicNervousActivity;
    }

    public void setAutonomicNervousActivity(int autonomicNervousActivity) {
        this.autonomicNervousActivity = autonomicNervousActivity;
    }

    public float getPhysicalStressIndex() {
        return physicalStressIndex;
    }

    public void setPhysicalStressIndex(float physicalStressIndex) {
        this.physicalStressIndex = physicalStressIndex;
    }

    public float getPsychologicalStressIndex() {
        return psychologicalStressIndex;
    }

    public void setPsychologicalStressIndex(float psychologicalStressIndex) {
        this.psychologicalStressIndex = psychologicalStressIndex;
    }

    public int getStressResistanceIndex() {
        return stressResistanceIndex;
    }

    public void setStressResistanceIndex(int stressResistanceIndex) {
        this.stressResistanceIndex = stressResistanceIndex;
    }

    public int getBodyRecoveryIndex() {
        return bodyRecoveryIndex;
    }

    public void setBodyRecoveryIndex(int bodyRecoveryIndex) {
        this.bodyRecoveryIndex = bodyRecoveryIndex;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }
}
