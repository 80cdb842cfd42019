package com.galmera.galmera.util.recyclerview
