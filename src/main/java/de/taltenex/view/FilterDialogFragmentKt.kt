package de.taltenex.view
