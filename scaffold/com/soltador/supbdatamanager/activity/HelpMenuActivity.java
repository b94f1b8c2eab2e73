package com.soltador.supbdatamanager.activity;
public class HelpMenuActivity extends androidx.appcompat.app.AppCompatActivity {}
